// Stand-in for the device's consumer-IR system service (the IR emitter behind ConsumerIrManager),
// which Robolectric does not have. It keeps the frequency and pattern it was last asked to transmit
// and answers hasIrEmitter() as it is told. Register it with ShadowServiceManager.addBinderService
// under Context.CONSUMER_IR_SERVICE before the code asks for the service.
package device;

import android.hardware.IConsumerIrService;

public class ConsumerIrStandIn extends IConsumerIrService.Stub {
	public boolean hasEmitter = true;
	public int frequency;
	public int[] pattern;

	@Override
	public boolean hasIrEmitter() {
		return hasEmitter;
	}

	@Override
	public void transmit(String packageName, int carrierFrequency, int[] pattern) {
		this.frequency = carrierFrequency;
		this.pattern = pattern.clone();
	}

	@Override
	public int[] getCarrierFrequencies() {
		// Reports no frequency ranges, unlike the real service, which returns the emitter's
		// supported ranges.
		return new int[0];
	}
}
