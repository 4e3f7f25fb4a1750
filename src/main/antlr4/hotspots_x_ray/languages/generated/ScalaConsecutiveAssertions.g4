// Micro grammar for Scala tests: finds runs of consecutive assert.../expect(...) calls; everything
// else is skipped token by token.
grammar ScalaConsecutiveAssertions;

translationunit : (assertion_blocks | anything)* EOF ;

assertion_blocks : assertion_statement+ ;

assertion_statement : ASSERT (LBRACK nested* RBRACK)? (LPAREN nested* RPAREN | LBRACE nested* RBRACE)+ SEMI? ;

nested : LPAREN nested* RPAREN | LBRACK nested* RBRACK | LBRACE nested* RBRACE
       | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

anything : . ;

ASSERT : 'assert' ([A-Z] [a-zA-Z0-9_]*)? | 'expect' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
LBRACK : '[' ;
RBRACK : ']' ;
SEMI : ';' ;
ID : [a-zA-Z_$\u0080-\uFFFF] [a-zA-Z0-9_$\u0080-\uFFFF]* ;
STRING : '"""' .*? '"""' | '"' (~["\\\r\n] | '\\' .)* '"' ;
CHAR : '\'' (~['\\\r\n] | '\\' .) '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
