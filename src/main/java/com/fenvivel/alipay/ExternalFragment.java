/*
 * Inflates the pay_external layout with attachToRoot false, leaving the fragment system to attach
 * the view.
 */
package com.fenvivel.alipay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_external, container, false);
    }
}
