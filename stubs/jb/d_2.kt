// Stand-in for kotlin.coroutines.Continuation under its R8 name jb.d_2: what a compiled suspend lambda
// is and what it gets as its completion.
package jb

interface d_2
