/*
 * Multiple-choice question whose checkAnswer compares exactly, so case and spaces count.
 */
package ir.welrovio.game.data.model

data class Question(
    val word: String,
    val question: String,
    val options: List<String>,
    val correctAnswer: String
) {
    fun checkAnswer(answer: String): Boolean = answer == correctAnswer
}
