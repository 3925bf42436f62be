/*
 * Play command that carries only the inherited video fields.
 */
package message;

public class PlayMessage extends VideoInfoMessage {
}
