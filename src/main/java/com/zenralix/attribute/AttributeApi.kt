/*
 * Declares the Retrofit call that posts an attribute request to tool-api/attribute and suspends
 * until the server's wrapped attribution answer arrives.
 */
package com.zenralix.attribute

import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.matrix.api.MatrixResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's attribute API. */
interface AttributeApi {
    @POST("tool-api/attribute")
    suspend fun getAttribute(@Body request: AttributeProto.AttributeRequest): MatrixResponse<AttributeProto.AttributeResponse>
}
