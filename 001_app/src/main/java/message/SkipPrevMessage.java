/*
 * Skip-previous command that carries only the inherited video fields.
 */
package message;

public class SkipPrevMessage extends VideoInfoMessage {
}
