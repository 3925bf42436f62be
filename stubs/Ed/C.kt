// Stand-in for okio's Path under its R8 name Ed.C: the served okio.Path itself.
package Ed

typealias C = okio.Path
