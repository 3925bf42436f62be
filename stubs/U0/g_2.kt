// Stand-in for a bundled library type under its R8 name U0.g_2 (only its type is used).
package U0

class g_2
