/*
 * Declares the app-wide singleton bindings for the backend client, the fax database source and two
 * file stores. Each provider runs once per singleton component and builds its object from the
 * application context. The two FileService bindings differ only in the folder name they pass, and
 * their @Named qualifiers keep them apart.
 */
package fax.app.send.receive

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.database.FaxDbModule
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.FileService
import fax.app.send.receive.services.backend.BackendFactory
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.bstream.BStream

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FaxModule {

    /**
     * Built by BackendFactory from the context, the customer service, the byte stream and the base
     * URL, and then shared app-wide.
     */
    @Provides
    @Singleton
    fun providesBackendService(
        @ApplicationContext context: Context,
        customerService: CustomerService,
        bStream: BStream
    ): BackendService {
        // The system property points a run at another backend host.
        val url = System.getProperty("fax.backend.url", "https://api.backend.example/")
        // The URL is the system property if it is set, or else the built-in default.
        return BackendFactory(context, url, customerService, bStream).create()
    }

    @Provides
    @Singleton
    fun providesFaxDataSource(@ApplicationContext context: Context): FaxDataSource =
        FaxDbModule(context).dataSource

    @Provides
    @Singleton
    @Named(FileService.FAX_PAGES)
    fun providesFileService(@ApplicationContext context: Context): FileService =
        FileService(context, FileService.FAX_PAGES)

    @Provides
    @Singleton
    @Named(FileService.FAXES)
    fun providesFileServiceFaxes(@ApplicationContext context: Context): FileService =
        FileService(context, FileService.FAXES)
}
