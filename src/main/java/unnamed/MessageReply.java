package unnamed;

public interface MessageReply {
    void onKeyEventHandled(Object reply);
}
