/*
 * Stand-in for the shell library's BaseReceiver: attaches itself to the EventPublisher when made,
 * and detach() takes it off.
 */
package cn.gundam.sdk.shell.even;

public abstract class BaseReceiver {

    protected BaseReceiver() {
        EventPublisher.instance().attach(this);
    }

    public void detach() {
        EventPublisher.instance().detach(this);
    }
}
