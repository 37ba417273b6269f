package de.velsarex.uebb.comp1.parsing

/**
  * A small library implementing parsing combinators.
  */
object ParserCombinators {

  /*
   * Parsing combinators
   */

  /* Result datatype.
   * A parser returns either an error or
   * a result along with the remaining input.
   */
  sealed abstract class Result[A]
  case class Fail[A](msg: Message) extends Result[A]
  case class Okay[A](value: A) extends Result[A]

  abstract class Message
  case object UnexpectedEndOfInput extends Message {
    override def toString = "unexpected end of input"
  }
  case class UnexpectedInput[Tok](tok: Tok) extends Message {
    override def toString =
      s"unexpected input $tok"
  }

  /* Parser type */
  type Parser[Tok, A] = List[Tok] ⇒ (Result[A], List[Tok])

  /** Run a parser against a given input  */
  def run[Tok, A](s: List[Tok], p: Parser[Tok, A]): Result[A] = {
    // Leftover tokens are discarded, so a parser that stops before the end of the input still
    // yields Okay.
    p(s)._1
  }

  /** Error parser; produce an error message
    * based on input and consume no input */
  def fail[Tok, A](makeErr: Tok ⇒ Message): Parser[Tok, A] = {
    // Fails with UnexpectedEndOfInput on empty input; it consumes nothing, so the
    // failure leaves the input unchanged.
    s ⇒
      if (s.isEmpty) (Fail(UnexpectedEndOfInput), s)
      else (Fail(makeErr(s.head)), s)
  }

  /** Error parser; produce given error message */
  def fail[Tok, A](msg: Message): Parser[Tok, A] = {
    // Needs no token, so it gives msg at the end of the input too.
    s ⇒ (Fail(msg), s)
  }

  /** Non-error parser; simply return given value */
  def eps[Tok, A](v: A): Parser[Tok, A] = {
    // Consumes nothing and never fails.
    s ⇒ (Okay(v), s)
  }

  /** Peek at the next input without consuming it.
    * No end-of-input pre- and post-conditions needed. */
  def peek[Tok, A](): Parser[Tok, Tok] = {
    s ⇒
      if (s.isEmpty) (Fail(UnexpectedEndOfInput), s)
      else (Okay(s.head), s)
  }

  /** Peek at the next input without consuming it.
    * No end-of-input pre- and post-conditions needed. */
  def peek[Tok, A](pred: Tok ⇒ Boolean,
                   makeErr: Tok ⇒ Message): Parser[Tok, Tok] = {
    // On empty input peek() fails with UnexpectedEndOfInput first, so makeErr is only ever given a
    // real token.
    peek[Tok, A]() ~& { t ⇒
      if (pred(t)) eps(t)
      else fail(makeErr(t))
    }
  }

  /** Peek at the next input without consuming it.
    * No end-of-input pre- and post-conditions needed. */
  def peek[Tok, A](pred: Tok ⇒ Boolean,
                   msg: Message): Parser[Tok, Tok] = {
    peek(pred, _ ⇒ msg)
  }

  /** Peek at the next input without consuming it.
    * No end-of-input pre- and post-conditions needed. */
  def peek[Tok, A](pred: Tok ⇒ Boolean): Parser[Tok, Tok] = {
    peek[Tok, A]() ~& { t ⇒
      if (pred(t)) eps(t)
      else fail(UnexpectedInput(t))
    }
  }

  /** skip() skips the next input.
    * Pre-condition: there is input to skip */
  def skip[Tok](): Parser[Tok, Unit] = {
    s ⇒
      if (s.isEmpty) (Fail(UnexpectedEndOfInput), s)
      else (Okay(), s.tail)
  }

  /** skip() skips the next input.
    * However, the skipped input must match the given predicate. */
  def skip[Tok](pred: Tok ⇒ Boolean,
                makeErr: Tok ⇒ Message): Parser[Tok, Unit] = {
    // The predicate is checked before consuming, so a mismatch fails with the input untouched and
    // |^ will still try an alternative.
    peek(pred, makeErr) ~> skip()
  }

  /**
    *  skip() skips the next input.
    *  However, the skipped input must match the given predicate. */
  def skip[Tok](pred: Tok ⇒ Boolean,
                msg: Message): Parser[Tok, Unit] = {
    skip(pred, _ ⇒ msg)
  }

  /** skip() skips the next input.
    * However, the skipped input must match the given predicate. */
  def skip[Tok](pred: Tok ⇒ Boolean): Parser[Tok, Unit] = {
    skip(pred, tok ⇒ UnexpectedInput(tok))
  }

  /** Get and return the next input token, consuming it in the process */
  def shift[Tok](): Parser[Tok, Tok] = {
    s ⇒
      if (s.isEmpty) (Fail(UnexpectedEndOfInput), s)
      else (Okay(s.head), s.tail)
  }

  /** Get and return the next input token. However, the input token must
    * match the given predicate; otherwise an error is raised. */
  def shift[Tok](pred: Tok ⇒ Boolean,
                 makeErr: Tok ⇒ Message): Parser[Tok, Tok] = {
    peek(pred, makeErr) ~> shift()
  }

  /** Get and return the next input token. However, the input token must
    * match the given predicate; otherwise an error is raised. */
  def shift[Tok](pred: Tok ⇒ Boolean, msg: Message): Parser[Tok, Tok] = {
    shift(pred, _ ⇒ msg)
  }

  /** Get and return the next input token. However, the input token must
    * match the given predicate; otherwise an error is raised. */
  def shift[Tok](pred: Tok ⇒ Boolean): Parser[Tok, Tok] = {
    s ⇒
      if (s.isEmpty) (Fail(UnexpectedEndOfInput), s)
      else {
        val tok = s.head
        // On a mismatch the original s is returned, so the failure consumes nothing, as in the
        // peek-then-shift overloads.
        if (pred(tok)) (Okay(tok), s.tail)
        else (Fail(UnexpectedInput(tok)), s)
      }
  }

  /** Bar combinator; if first parser fails try the second
    * on the original input */
  def |[Tok, A](p1: ⇒ Parser[Tok, A], p2: ⇒ Parser[Tok, A]): Parser[Tok, A] = {
    s ⇒
      p1(s) match {
        // p2 restarts from s, not s1, so anything p1 consumed before failing is backtracked.
        case (Fail(_), _) ⇒ p2(s)
        case (Okay(a), s1) ⇒ (Okay(a), s1)
      }
  }

  /** Bar combinator which only tries the second parser if the first one
    * failed without consuming input, else the first error is reported */
  def |^[Tok, A](p1: ⇒ Parser[Tok, A],
                 p2: ⇒ Parser[Tok, A]): Parser[Tok, A] = {
    s ⇒
      p1(s) match {
        case (Fail(msg), s1) ⇒
          // Parsers only drop tokens from the front, so an unchanged length means nothing was
          // consumed. For example, with 5 tokens, if p1 fails after taking 2, s1 has size 3 and
          // p1's error is kept instead of trying p2.
          if (s1.size == s.size) p2(s)
          else (Fail(msg), s1)

        case (Okay(r1), s1) ⇒ (Okay(r1), s1)
      }
  }

  /** Sequencing combinator; returns a pair of the two parsers' results */
  def ~[Tok, A, B](p1: ⇒ Parser[Tok, A],
                   p2: ⇒ Parser[Tok, B]): Parser[Tok, (A, B)] = {
    s ⇒
      p1(s) match {
        // The failure carries the input at the point of failure, not the original, so that |^ can
        // tell whether anything was consumed.
        case (Fail(msg), s1) ⇒ (Fail(msg), s1)
        case (Okay(a), s1) ⇒ p2(s1) match {
          case (Fail(msg), s2) ⇒ (Fail(msg), s2)
          case (Okay(b), s3) ⇒ (Okay((a, b)), s3)
        }
      }
  }

  /** `p1 ~< p2` applies `p1` and `p2` in sequence,
    * with only the result of `p1` being returned */
  def ~<[Tok, A, B](p1: ⇒ Parser[Tok, A],
                    p2: ⇒ Parser[Tok, B]): Parser[Tok, A] = {
    (p1 ~ p2) ~* (_._1)
  }

  /** `p1 ~> p2` applies `p1` and `p2` in sequence,
    * with only the result of `p2` being returned */
  def ~>[Tok, A, B](p1: ⇒ Parser[Tok, A],
                    p2: ⇒ Parser[Tok, B]): Parser[Tok, B] = {
    (p1 ~ p2) ~* (_._2)
  }

  /** Semantic action combinator; applies `act` to the parser's result */
  def ~*[Tok, A, B](p: ⇒ Parser[Tok, A], act: A ⇒ B): Parser[Tok, B] = {
    s ⇒
      p(s) match {
        case (Fail(msg), s1) ⇒ (Fail(msg), s1)
        case (Okay(a), s1) ⇒ (Okay(act(a)), s1)
      }
  }

  /** Action Sequencing combinator; the second parser computation depends
    * on the first parser's result value */
  def ~&[Tok, A, B](p1: ⇒ Parser[Tok, A],
                    p2: A ⇒ Parser[Tok, B]): Parser[Tok, B] = {
    s ⇒
      p1(s) match {
        case (Fail(msg), s1) ⇒ (Fail(msg), s1)
        // The second parser is built from a and runs on the input p1 left behind.
        case (Okay(a), s1) ⇒ p2(a)(s1) match {
          case (Fail(msg), s2) ⇒ (Fail(msg), s2)
          case (Okay(b), s3) ⇒ (Okay(b), s3)
        }
      }
  }

  /** Tasty infix syntax */
  implicit class ParserWithInfixCombinators[Tok, A](p1: Parser[Tok, A]) {
    /**
     * p2 is by-name, so it is only evaluated when the combined parser runs, which lets recursive
     * grammar rules refer to themselves.
     */
    def |(p2: ⇒ Parser[Tok, A]): Parser[Tok, A] = ParserCombinators.|(p1, p2)

    def |^(p2: ⇒ Parser[Tok, A]): Parser[Tok, A] = ParserCombinators.|^(p1, p2)

    def ~[B](p2: ⇒ Parser[Tok, B]): Parser[Tok, (A, B)] = ParserCombinators.~(p1, p2)

    def ~>[B](p2: ⇒ Parser[Tok, B]): Parser[Tok, B] = ParserCombinators.~>(p1, p2)

    def ~<[B](p2: ⇒ Parser[Tok, B]): Parser[Tok, A] = ParserCombinators.~<(p1, p2)

    def ~&[B](p2: ⇒ A ⇒ Parser[Tok, B]): Parser[Tok, B] = ParserCombinators.~&(p1, p2)

    /* Apply a semantic action to the result of a parser.
     * Note that we use the Kleene star to indicate semantic actions.
     */
    def ~*[B](act: A ⇒ B): Parser[Tok, B] = ParserCombinators.~*(p1, act)
  }

}
