/*
 * Skip-next command that carries only the inherited video fields.
 */
package message;

public class SkipNextMessage extends VideoInfoMessage {
}
