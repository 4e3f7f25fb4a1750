// Micro grammar for Elixir: def/defp/defmacro functions with their argument lists and do-blocks or
// do: one-liners, alias names and runs of assert/refute statements; do/fn ... end blocks and
// brackets nest, everything else is skipped token by token. Line ends are tokens outside brackets
// except before an assertion, so a run of assertion lines is a run of assertion statements.
grammar Elixir;

@lexer::members {
  private int opened = 0;

  private static final java.util.Set<String> ASSERTIONS = java.util.Set.of("assert", "refute",
      "assert_raise", "assert_receive", "assert_received", "refute_receive", "refute_received",
      "assert_in_delta", "refute_in_delta");

  private boolean continuesLine() {
    if (opened > 0) {
      return true;
    }
    int i = 1;
    while (Character.isWhitespace(_input.LA(i))) {
      i++;
    }
    StringBuilder word = new StringBuilder();
    while (Character.isLetterOrDigit(_input.LA(i)) || _input.LA(i) == '_') {
      word.append((char) _input.LA(i));
      i++;
    }
    return ASSERTIONS.contains(word.toString());
  }
}

translationunit : items EOF ;

items : (assertion_blocks? item)* assertion_blocks? ;

item : function | alias_statement | block | balanced | NEWLINE | anything ;

function : DEF function_name arguments? guard? COMMA? (NEWLINE? function_body)? ;

function_name : IDENT ;

arguments : LPAREN (argument (COMMA argument)*)? RPAREN ;

argument : (balanced | block | ~(COMMA | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE | DO | FN | END))+ ;

guard : WHEN (balanced | ~(DO | DO_KW | NEWLINE | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))* ;

function_body : DO items END
              | DO_KW (balanced | block | ~(NEWLINE | END | RPAREN | RBRACK | RBRACE))*
              ;

alias_statement : ALIAS (IDENT (DOT IDENT)* DOT LBRACE alias_name (COMMA alias_name)* RBRACE | alias_name) ;

alias_name : IDENT (DOT IDENT)* ;

// A run of assertions; the grammar never puts two runs side by side.
assertion_blocks : assertion_statement+ ;

assertion_statement : ASSERT (balanced | block | OTHER NEWLINE | ~(ASSERT | NEWLINE | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE
                                               | RBRACE | DO | FN))* ;

block : (DO | FN) items END ;

balanced : LPAREN items RPAREN
         | LBRACK items RBRACK
         | LBRACE items RBRACE
         ;

anything : ~(DEF | ALIAS | ASSERT | NEWLINE | DO | FN | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

DEF : 'def' | 'defp' | 'defmacro' | 'defmacrop' ;
DO : 'do' ;
DO_KW : 'do:' ;
FN : 'fn' ;
END : 'end' ;
WHEN : 'when' ;
ALIAS : 'alias' ;
ASSERT : 'assert' | 'refute' | 'assert_raise' | 'assert_receive' | 'assert_received' | 'refute_receive'
       | 'refute_received' | 'assert_in_delta' | 'refute_in_delta' ;

KEY : IDENT ':' ;
IDENT : [\p{L}_] [\p{L}\p{N}_]* [?!]? ;
ATOM : ':' ( [\p{L}_] [\p{L}\p{N}_@]* [?!]? | STRING ) ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

STRING : '"""' ( '\\' . | . )*? '"""'
       | '\'\'\'' ( '\\' . | . )*? '\'\'\''
       | '"' ( '\\' . | ~["\\] )* '"'
       | '\'' ( '\\' . | ~['\\] )* '\''
       ;

SIGIL : '~' [a-zA-Z]+ ( '"""' .*? '"""' | '"' ( '\\' . | ~["\\] )* '"' | '/' ( '\\' . | ~[/\\] )* '/'
                      | '(' ( '\\' . | ~[)\\] )* ')' | '[' ( '\\' . | ~[\]\\] )* ']' | '{' ( '\\' . | ~[}\\] )* '}'
                      | '|' ( '\\' . | ~[|\\] )* '|' | '\'' ( '\\' . | ~['\\] )* '\'' ) [a-zA-Z]* ;

CHAR : '?' ( '\\' . | ~[ \t\r\n] ) ;

LPAREN : '(' { opened++; } ;
RPAREN : ')' { if (opened > 0) opened--; } ;
LBRACK : '[' { opened++; } ;
RBRACK : ']' { if (opened > 0) opened--; } ;
LBRACE : ( '{' | '%{' ) { opened++; } ;
RBRACE : '}' { if (opened > 0) opened--; } ;
COMMA : ',' ;
DOT : '.' ;

NEWLINE : ( '\r'? '\n' | '\r' ) [ \t]* { if (continuesLine()) skip(); } ;

COMMENT : '#' ~[\r\n]* -> skip ;

WS : [ \t]+ -> skip ;

OTHER : . ;
