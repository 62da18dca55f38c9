/*
 * A product's fields nest into extras, then into meeting details, speakers, social links and FAQs.
 * Every field is nullable with a null default, so any part of the tree can be absent.
 */
package com.talnenia.connect.model.marketplace

/** A webinar product (or any product looked up by its slug) with its schedule, speakers and FAQ. */
data class RespWebinarDetails(
    val data: Data? = null
) {
    /**
     * is_purchased and imported are Boolean?, so null is a third state beside true and false.
     * payable_cost is kept apart from price.
     */
    data class Data(
        val id: String? = null,
        val title: String? = null,
        val type: String? = null,
        val payable_cost: Double? = null,
        val price: Double? = null,
        val is_purchased: Boolean? = null,
        val imported: Boolean? = null,
        val description: String? = null,
        val image_gallery: ImageGallery? = null,
        val extras: Extras? = null,
        val slug: String? = null
    ) {
        /**
         * Webinar-only data. start_time and end_time stay as raw strings and are not parsed here.
         */
        data class Extras(
            val start_time: String? = null,
            val end_time: String? = null,
            val meeting_details: MeetingDetails? = null,
            val speakers: List<Speaker>? = null,
            val participant_count: Int? = null,
            val social_links: List<SocialLink>? = null,
            val prerequisites: String? = null,
            val faqs: List<Faq>? = null
        ) {
            /** Where the webinar is held: platform "jitsi" (room_name), "zoom" (zoom ids) or a plain url. */
            data class MeetingDetails(
                val platform: String? = null,
                val room_name: String? = null,
                val zoom_id: String? = null,
                val zoom_meeting_id: String? = null,
                val zoom_password: String? = null,
                val url: String? = null
            )

            data class Speaker(
                val name: String? = null,
                val designation: String? = null,
                val image: String? = null
            )

            data class SocialLink(
                val name: String? = null,
                val url: String? = null
            )

            /**
             * isExpanded is the only mutable field. Because it is a constructor property, it
             * counts in equals and hashCode, so toggling it makes two otherwise equal FAQs
             * unequal.
             */
            data class Faq(
                val question: String? = null,
                val answer: String? = null,
                var isExpanded: Boolean = false
            )
        }
    }
}
