/*
 * Fills the fileService field of an existing OutboundsFragment. injectMembers resolves a
 * FileService from the provider and writes it through the static injectFileService.
 */
package fax.app.send.receive.ui.outbounds;

import dagger.MembersInjector;

import fax.app.send.receive.services.FileService;

import javax.inject.Named;
import javax.inject.Provider;

public final class OutboundsFragment_MembersInjector implements MembersInjector<OutboundsFragment> {
  private final Provider<FileService> fileServiceProvider;

  public OutboundsFragment_MembersInjector(Provider<FileService> fileServiceProvider) {
    this.fileServiceProvider = fileServiceProvider;
  }

  public static MembersInjector<OutboundsFragment> create(
      Provider<FileService> fileServiceProvider) {
    return new OutboundsFragment_MembersInjector(fileServiceProvider);
  }

  @Override
  public void injectMembers(OutboundsFragment instance) {
    // A FileService is resolved on each call, so injecting the same fragment again replaces the
    // field.
    injectFileService(instance, fileServiceProvider.get());
  }

  /**
   * The "faxes" qualifier selects which FileService binding this field receives.
   */
  @Named("faxes")
  public static void injectFileService(OutboundsFragment instance, FileService fileService) {
    // Writes the field directly, so the field must be visible from this package.
    instance.fileService = fileService;
  }
}
