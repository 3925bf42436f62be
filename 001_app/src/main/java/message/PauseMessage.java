/*
 * Pause command that carries only the inherited video fields.
 */
package message;

public class PauseMessage extends VideoInfoMessage {
}
