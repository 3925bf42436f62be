// Stand-in for R8-synthesized helper methods merged into media3-common under the name e0_2
// (string building and the names of the unboxed video state enum).
package androidx.media3.common;

public final class e0_2 {
    private e0_2() {
    }

    public static StringBuilder k(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Name of a video/ad state code (sender.VideoStatus.STATE_*, value = ordinal + 1). */
    public static String u(int state) {
        switch (state) {
            case 1:
                return "LOADING";
            case 2:
                return "PLAYING";
            case 3:
                return "PAUSED_BY_AD";
            case 4:
                return "AD_PLAYING";
            case 5:
                return "PAUSED_BY_USER";
            case 6:
                return "BUFFERING";
            case 7:
                return "FAILED";
            case 8:
                return "INTERRUPTED";
            case 9:
                return "FINISHED";
            case 10:
                return "INITIAL";
            case 11:
                return "IGNORE";
            default:
                return "null";
        }
    }
}
