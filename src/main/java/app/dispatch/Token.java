package app.dispatch;

/** A menu as its callbacks name it: an open entry is matched to it by identity. */
public class Token {
}
