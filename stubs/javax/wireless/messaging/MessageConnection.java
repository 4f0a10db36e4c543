package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the WMA (JSR 120) connection that Connector.open("sms://...") gives on a phone,
 * which no registry serves. MicroEmulator has no sms connection, so opening one is refused.
 */
public interface MessageConnection extends Connection {

	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
