// Stand-in for the "irda" system service of older Samsung devices, which the app reaches by
// reflection through write_irsend(String). It keeps the string it was last given.
package device;

public class IrdaStandIn {
	public String sent;

	public void write_irsend(String code) {
		sent = code;
	}
}
