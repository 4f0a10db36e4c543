package javax.wireless.messaging;

/** Stand-in for the WMA (JSR 120) message type, which no registry serves: a message to send. */
public interface Message {
}
