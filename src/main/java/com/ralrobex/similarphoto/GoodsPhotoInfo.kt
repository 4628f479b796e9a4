package com.ralrobex.similarphoto

/** A group of similar photos as the scan hands it out. */
typealias GoodsPhotoInfo = photo.SimilarPhotoGroup
