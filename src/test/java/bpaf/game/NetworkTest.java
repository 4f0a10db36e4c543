/*
 * Connects the game's network to a raw ServerSocket to check the frame layout both ways: a command
 * byte, a two-byte payload length, then the payload. It then closes the socket and checks that the
 * lost connection raises a popup, which FIRE dismisses, leaving MainScreen in place.
 */
package bpaf.game;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import bpaf.game.main.Game;
import testing.Device;

public class NetworkTest {

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
	}

	@Test
	public void framesGoBothWaysAndALostServerShowsTheDialog() throws Exception {
		// Port 0 lets the system pick a free port on the loopback address, and the five-second
		// timeout stops accept from hanging.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);
		Config.getInstance().port = server.getLocalPort();
		// Dropping any earlier connection makes the next send connect to the new port.
		Network.getInstance().close();
		final Vector received = new Vector();
		Network.getInstance().setListener(packet -> received.addElement(packet));

		Packet request = new Packet((byte) 60);
		request.writer().writeShort(-2);
		request.writer().writeUTF("\u0111i");
		MessageSender.getInstance().send(request);
		Socket socket = server.accept();
		DataInputStream in = new DataInputStream(socket.getInputStream());
		assertEquals(60, in.readByte());
		// Length 7 is the payload: 2 bytes for the short, then writeUTF's 2-byte length and 3
		// bytes of UTF-8 text.
		assertEquals(7, in.readShort());
		assertEquals(-2, in.readShort());
		assertEquals("\u0111i", in.readUTF());

		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// Command -38, length 0x0003, then three payload bytes 1, 2, 3.
		out.write(new byte[]{-38, 0, 3, 1, 2, 3});
		out.flush();
		assertTrue(Device.waitFor(() -> received.size() == 1));
		Packet packet = (Packet) received.elementAt(0);
		assertEquals(-38, packet.command);
		assertEquals(3, packet.getData().available());
		// A short then a byte rebuild the three bytes: 0x0102 << 8 | 0x03 = 0x010203.
		assertEquals(0x010203, packet.getData().readUnsignedShort() << 8 | packet.getData().readUnsignedByte());

		socket.close();
		server.close();
		// The game sees the closed socket on its own thread, so the popup is polled for.
		assertTrue(Device.waitFor(() -> Game.getTopPopup() != null && Game.getTopPopup().text.startsWith("M\u1ea5t k\u1ebft n\u1ed1i")));
		Game.getTopPopup().keyPressed(javax.microedition.lcdui.Canvas.FIRE);
		assertNull(Game.getTopPopup());
		assertSame(MainScreen.getInstance(), Game.getScreen());
	}
}
