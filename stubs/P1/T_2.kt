// Stand-in for androidx.datastore's SingleProcessDataStore companion (R8 name P1.T_2): c = the paths
// of the active DataStore files, d = the lock guarding them.
package P1

object T_2 {
    @JvmField val c: MutableSet<String> = LinkedHashSet()
    @JvmField val d: Any = Any()
}
