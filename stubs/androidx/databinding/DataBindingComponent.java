// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding;

/** Holder of binding-adapter instances; the app's layouts use only static adapters. */
public interface DataBindingComponent {
}
