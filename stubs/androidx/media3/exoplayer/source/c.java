// Stand-in for an R8-merged holder class (obfuscated name c in media3-exoplayer's source package):
// three object slots (the kind and flag of its merged classes are not used here).
package androidx.media3.exoplayer.source;

public final class c {
    public Object b;
    public Object c;
    public Object d;

    public c(int kind, boolean flag) {
    }

    @Override
    public String toString() {
        return "[" + b + ", " + c + ", " + d + "]";
    }
}
