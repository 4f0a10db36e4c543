package bpaf.game.main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import bpaf.game.Action;

/** Sends one SMS, then runs onSuccess, or onFailure when the phone refuses to send it. */
public class AsyncTask implements Runnable {

	private final String text, number;
	private final Action onSuccess, onFailure;

	/** runAsync's title is the number the text goes to. */
	public AsyncTask(String text, String number, Action onSuccess, Action onFailure) {
		this.text = text;
		this.number = number;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	public void run() {
		// Failure is the default; only a send that returns switches to onSuccess.
		Action result = onFailure;
		try {
			MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
			try {
				TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
				message.setPayloadText(text);
				connection.send(message);
				result = onSuccess;
			} finally {
				// Closed whether or not the send worked.
				connection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs once, on this thread, after the connection is closed; an exception from the action
		// itself is not caught here.
		result.execute();
	}
}
