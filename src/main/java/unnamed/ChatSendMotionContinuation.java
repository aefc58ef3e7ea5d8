/*
 * Holds the resume state for ChatSendCoordinator.runSend: invokeSuspend stores the delivered
 * result, sets the label's top bit and calls runSend again with this object, so the saved fields
 * carry progress between calls.
 */
package unnamed;

public final class ChatSendMotionContinuation extends r32 {
    public Object result;
    public int label;
    public Object savedState1;
    public Object savedState2;
    public Object savedState3;
    public qe9 collector;
    public ValueHolder code_block;
    public final ChatSendCoordinator owner;

    public ChatSendMotionContinuation(ChatSendCoordinator chatsendcoordinator, r32 completion) {
        super(completion);
        this.owner = chatsendcoordinator;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        this.label |= 0x80000000;
        return this.owner.runSend(null, this);
    }
}
