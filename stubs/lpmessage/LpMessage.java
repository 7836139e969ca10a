// Stand-in for the LightPlay message SDK (lpmessage): a message from the cloud game.
package lpmessage;

public class LpMessage {
    public String content;
}
