/*
 * Reacts to LiveData changes for SupportViewModel: kind 0 updates searchEnabled, and any other
 * kind launches a search.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SupportViewModelObserver(val viewModel: SupportViewModel, val kind: Int) : Observer<Any?> {
    override fun onChanged(argument: Any?) {
        when(kind){
            0 -> {
                // True only for a non-null empty list and a query longer than two characters.
                viewModel.searchEnabled.value = ((argument as List<*>?)?.isEmpty() == true && viewModel.query.value?.length?: 0 > 2)
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.search(argument as String?) }
            }
        }
    }
}
