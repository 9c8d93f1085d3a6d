/*
 * Orders announcements newest-first by comparing their ids in reverse, so higher ids sort before
 * lower ones.
 */
package ir.welrovio.game.ui.admin

import ir.welrovio.game.data.model.Announcement

internal class AnnouncementIdDescendingComparator : Comparator<Announcement> {
    override fun compare(a: Announcement, b: Announcement): Int = compareValues(b.id, a.id)
}
