/*
 * Creates the AttributeApi service from the object that c.I returns for the owner's clientId.
 */
package com.zenralix.attribute

class AttributeApiInitializer(private val owner: AttributionUtils) : () -> AttributeApi {
    override fun invoke(): AttributeApi {
        return com.bumptech.glide.c.I(owner.clientId)
            .create(AttributeApi::class.java)
    }
}
