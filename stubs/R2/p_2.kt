// Stand-in for androidx.lifecycle's ViewModelProvider under its R8 name R2.p_2, over the served one:
// i(owner, factory, mask) = ViewModelProvider.create(owner, factory) with default extras (mask 4),
// a(class) = get(class): one view model per class in the owner's store.
package R2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

class p_2(private val provider: ViewModelProvider) {
    fun <T : ViewModel> a(modelClass: KClass<T>): T = provider.get(modelClass)

    companion object {
        @JvmStatic
        fun i(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, mask: Int): p_2 =
            p_2(ViewModelProvider.create(owner, factory))
    }
}
