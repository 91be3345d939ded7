/*
 * An empty public class that declares no fields or methods.
 */
package com.fenvivel.aichat;

public class DataBindingTriggerClass {
}
