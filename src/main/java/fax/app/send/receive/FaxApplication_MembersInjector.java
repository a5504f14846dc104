/*
 * Fills the four service fields of the application object from their providers. create or the
 * constructor captures one provider per field. injectMembers then pulls a value from each provider
 * and writes it through the matching static setter, which other generated code can also call
 * directly with a value it has already built.
 */
package fax.app.send.receive;

import dagger.MembersInjector;

import fax.app.send.receive.services.AttributionService;
import fax.app.send.receive.services.UpdatesService;
import fax.app.send.receive.services.analytics.AnalyticsService;
import fax.app.send.receive.services.purchases.PurchaseService;

import javax.inject.Provider;

public final class FaxApplication_MembersInjector implements MembersInjector<FaxApplication> {
  /**
   * One provider per injected field; each is held without being resolved until injectMembers runs.
   */
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AttributionService> attributionServiceProvider;

  private final Provider<UpdatesService> updatesServiceProvider;

  public FaxApplication_MembersInjector(Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AttributionService> attributionServiceProvider,
      Provider<UpdatesService> updatesServiceProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.attributionServiceProvider = attributionServiceProvider;
    this.updatesServiceProvider = updatesServiceProvider;
  }

  public static MembersInjector<FaxApplication> create(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AttributionService> attributionServiceProvider,
      Provider<UpdatesService> updatesServiceProvider) {
    return new FaxApplication_MembersInjector(purchaseServiceProvider, analyticsServiceProvider, attributionServiceProvider, updatesServiceProvider);
  }

  @Override
  public void injectMembers(FaxApplication instance) {
    injectPurchaseService(instance, purchaseServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAttributionService(instance, attributionServiceProvider.get());
    injectUpdatesService(instance, updatesServiceProvider.get());
  }

  public static void injectPurchaseService(FaxApplication instance, PurchaseService purchaseService) {
    // This is a direct field write, so purchaseService in FaxApplication must be visible from this
    // package; making it private would break this code.
    instance.purchaseService = purchaseService;
  }

  public static void injectAnalyticsService(FaxApplication instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectAttributionService(FaxApplication instance,
      AttributionService attributionService) {
    instance.attributionService = attributionService;
  }

  public static void injectUpdatesService(FaxApplication instance, UpdatesService updatesService) {
    // Same direct write for the last field; none of the setters check for null.
    instance.updatesService = updatesService;
  }
}
