// Stand-in for androidx.lifecycle.ViewModelKt under its R8 name androidx.lifecycle.Z_2: h = viewModelScope.
package androidx.lifecycle

object Z_2 {
    @JvmStatic
    fun h(viewModel: ViewModel): Qc.y_2 = Qc.y_2(viewModel.viewModelScope.coroutineContext)
}
