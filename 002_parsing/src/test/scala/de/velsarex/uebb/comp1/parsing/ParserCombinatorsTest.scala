/*
 * Exercises ParserCombinators by applying parsers to string token lists, where a parser returns
 * its result paired with the unconsumed rest. It checks a sequenced parser under run, and that
 * peek, skip, shift and fail leave the input untouched on failure with the default or given
 * message. It also shows how | and |^ differ in backtracking.
 */
package de.velsarex.uebb.comp1.parsing

import de.velsarex.uebb.comp1.parsing.ParserCombinators._
import org.junit.Assert.assertEquals
import org.junit.Test

class ParserCombinatorsTest {
  private val isA = (t: String) => t == "a"
  private val own = new Message {}
  private val input = List("b", "a")

  @Test def sequencedParserRunsToOkay(): Unit = {
    // "(" name ")" "*" count: the name repeated count times
    val name = skip((t: String) => t == "(") ~> shift[String]() ~< skip((t: String) => t == ")")
    val count = skip((t: String) => t == "*") ~> shift[String]() ~* (_.toInt)
    // For the input below, name gives "xy" and count gives 3, so "xy" * 3 is "xyxyxy", and the
    // pair with "!" joins to "xyxyxy!".
    val p = name ~& { n => count ~* (n * _) } ~ eps[String, String]("!") ~* { case (s, e) => s + e }
    assertEquals(Okay("xyxyxy!"), run(List("(", "xy", ")", "*", "3"), p))
  }

  @Test def primitivesFailWithoutConsuming(): Unit = {
    assertEquals((Okay("b"), input), peek[String, Unit]()(input))
    for (p <- List[Parser[String, _]](peek[String, Unit](isA), skip(isA), shift(isA))) {
      assertEquals((Fail(UnexpectedInput("b")), input), p(input))
      assertEquals((Fail(UnexpectedEndOfInput), Nil), p(Nil))
    }
    for (p <- List[Parser[String, _]](peek[String, Unit](isA, own), skip(isA, own), shift(isA, own)))
      assertEquals((Fail(own), input), p(input))
    assertEquals((Okay(()), List("a")), skip[String]()(input))
    assertEquals((Fail(own), input), fail[String, Int](own)(input))
    assertEquals((Fail(own), Nil), fail[String, Int](own)(Nil))
    // Given a message function rather than a message, fail on empty input reports
    // UnexpectedEndOfInput.
    assertEquals((Fail(UnexpectedEndOfInput), Nil), fail[String, Int]((t: String) => own)(Nil))
  }

  @Test def barBacktracksAndCommittedBarDoesNot(): Unit = {
    val ab = shift(isA) ~> shift((t: String) => t == "b")
    val any = shift[String]()
    assertEquals((Okay("a"), List("c")), (ab | any)(List("a", "c")))
    // ab consumed "a" before failing at "c", so |^ does not try any, while | above restarted any
    // on the original input.
    assertEquals((Fail(UnexpectedInput("c")), List("c")), (ab |^ any)(List("a", "c")))
    // Here ab fails on the first token without consuming, so |^ still tries any.
    assertEquals((Okay("c"), Nil), (ab |^ any)(List("c")))
  }
}
