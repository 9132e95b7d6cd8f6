/*
 * Empty class whose BindingBuildInfo annotation marks the module for data-binding processing.
 */
package nl.soltezo.connected;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
