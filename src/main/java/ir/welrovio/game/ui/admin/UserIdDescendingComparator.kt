/*
 * Sorts users by id in descending order, so the highest id comes first.
 */
package ir.welrovio.game.ui.admin

import ir.welrovio.game.data.model.User

internal class UserIdDescendingComparator : Comparator<User> {
    override fun compare(a: User, b: User): Int = compareValues(b.id, a.id)
}
