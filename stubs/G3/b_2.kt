// Stand-in for androidx.navigation's SavedStateViewModel (R8 name G3.b_2): b = its saved-state handle
// (a key-value map); FACTORY makes one with an empty handle.
package G3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class b_2 : ViewModel() {
    @JvmField val b: MutableMap<String, Any?> = LinkedHashMap()

    companion object {
        @JvmField
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = b_2() as T
        }
    }
}
