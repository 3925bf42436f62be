// Stand-in for androidx.navigation's NavBackStackEntry (R8 name D3.j_2): a ViewModelStoreOwner whose
// state is h.
package D3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class j_2 : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    @JvmField val h = k_2(this)
}
