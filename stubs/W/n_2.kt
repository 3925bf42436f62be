// Stand-in for Compose's Composer under its R8 name W.n_2.
package W

abstract class n_2
