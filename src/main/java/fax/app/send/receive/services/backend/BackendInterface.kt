/*
 * Declares the backend's HTTP endpoints for Retrofit. BackendFactory turns this interface into an
 * implementation bound to the base URL, the shared Moshi converter and the client whose
 * interceptor adds the bearer token. BackendService delegates to that implementation, so callers
 * reach these endpoints through it.
 */
package fax.app.send.receive.services.backend

import fax.app.send.receive.services.backend.dto.AccessTokenDto
import fax.app.send.receive.services.backend.dto.AddUserTokenDto
import fax.app.send.receive.services.backend.dto.AuthGoogleRequestDto
import fax.app.send.receive.services.backend.dto.InboundsResultDto
import fax.app.send.receive.services.backend.dto.OutboundDto
import fax.app.send.receive.services.backend.dto.OutboundsResultDto
import fax.app.send.receive.services.backend.dto.SearchNumberResultsDto
import fax.app.send.receive.services.backend.dto.UpdateUserRequestDto
import fax.app.send.receive.services.backend.dto.UserDto

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BackendInterface {

    /**
     * Endpoints that return Response<Unit> leave the status code for the caller to check.
     * Endpoints that return a DTO make Retrofit throw HttpException on a non-2xx status instead.
     */
    @DELETE("inbounds/{id}")
    suspend fun deleteInbound(@Path("id") id: String): Response<Unit>

    @DELETE("outbounds/{id}")
    suspend fun deleteOutbound(@Path("id") id: String): Response<Unit>

    @GET("outbounds")
    suspend fun getOutbounds(): OutboundsResultDto

    @DELETE("user")
    suspend fun deleteUser(): Response<Unit>

    @PATCH("user")
    suspend fun updateUser(@Body dto: UpdateUserRequestDto): UserDto

    @GET("user")
    suspend fun getUser(): UserDto?

    @POST("auth/google")
    suspend fun signInGoogle(@Body dto: AuthGoogleRequestDto): AccessTokenDto

    @POST("user/tokens")
    suspend fun addUserToken(@Body dto: AddUserTokenDto): UserDto

    @GET("inbounds")
    suspend fun getInbounds(): InboundsResultDto

    /**
     * Callers that leave out country send "US". userId has no default, so it must be passed by
     * name when country is skipped.
     */
    @GET("search/numbers")
    suspend fun searchNumbers(
        @Query("country") country: String = "US",
        @Query("userId") userId: String
    ): SearchNumberResultsDto

    @Multipart
    @POST("fax")
    suspend fun sendFax(
        @Part file: MultipartBody.Part,
        @Part("toNumber") toNumber: String
    ): OutboundDto
}
