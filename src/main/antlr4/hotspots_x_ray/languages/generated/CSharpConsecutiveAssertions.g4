// Micro grammar for runs of consecutive assertions in C# tests: an assertion is a statement on an
// *Assert class (NUnit, MSTest, xUnit) or a FluentAssertions '.Should()' chain; everything else
// is read as plain statements and skipped.
grammar CSharpConsecutiveAssertions;

translationunit : element* EOF ;

element : assertion_blocks | block | statement | anything ;

assertion_blocks : assertion_statement assertion_statement+ ;

assertion_statement : AWAIT? ASSERT (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN))* SEMI
                    | (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN | SHOULD))+ SHOULD
                      (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN))* SEMI
                    ;

statement : (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN))* SEMI ;

// Lambdas with block bodies may stand in parentheses.
parens : LPAREN (parens | block | ~(LPAREN | RPAREN | LBRACE | RBRACE))* RPAREN ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

AWAIT : 'await' ;
ASSERT : [\p{L}_]* 'Assert' ;
SHOULD : 'Should' ;

ID : '@'? [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;

PREPROCESSOR : '#' ~[\r\n]* -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
RAW_STRING : '$'* '"""' .*? '"""' ;
VERBATIM_STRING : ( '@$' | '$@' | '@' ) '"' ( '""' | ~'"' )* '"' ;
INTERPOLATED_STRING : '$' '"' ( '\\' . | '{{' | '{' INTERPOLATION '}' | ~["\\{\r\n] )* '"' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;

fragment INTERPOLATION : ( STRING | CHAR | '{' INTERPOLATION '}' | ~["'{}] )* ;
