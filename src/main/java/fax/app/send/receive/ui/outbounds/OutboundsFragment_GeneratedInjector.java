package fax.app.send.receive.ui.outbounds;

/**
 * Declares the single method through which an injection component fills an OutboundsFragment.
 */
public interface OutboundsFragment_GeneratedInjector {
  void injectOutboundsFragment(OutboundsFragment outboundsFragment);
}
