// The scanner's callback: case 1 is the QR screen's scanner, whose decoded text is looked up.
package scanning;

import devicecamera.QrScannerView;

import nu.veldezo.event_core.feature.qr.ScanQrFragment;

public final class QrScanCallback implements QrScannerView.Callback {
    public final int caseIndex;
    public final Object target;

    public QrScanCallback(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onDecoded(String text) {
        switch (caseIndex) {
            case 1:
                ((ScanQrFragment) target).onQrDecoded(text);
                return;
            default:
                throw new IllegalStateException("case " + caseIndex);
        }
    }
}
