// Micro grammar for runs of consecutive assertions in C++ tests: an assertion is a statement
// starting with a GoogleTest, Catch2 or Boost.Test assertion macro; everything else is read as
// plain statements and skipped.
grammar CppConsecutiveAssertions;

translationunit : element* EOF ;

element : assertion_blocks | block | statement | anything ;

assertion_blocks : assertion_statement assertion_statement+ ;

assertion_statement : ASSERT (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN))* SEMI ;

statement : (parens | ~(SEMI | LBRACE | RBRACE | LPAREN | RPAREN))* SEMI ;

// Lambdas with block bodies may stand in parentheses.
parens : LPAREN (parens | block | ~(LPAREN | RPAREN | LBRACE | RBRACE))* RPAREN ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

ASSERT : ( 'ASSERT_' | 'EXPECT_' ) [A-Z_]+
       | ( 'BOOST_CHECK' | 'BOOST_REQUIRE' | 'BOOST_WARN' | 'REQUIRE' | 'CHECK' ) ( '_' [A-Z_]+ )? ;

ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.']* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;

PREPROCESSOR : '#' ( '\\' '\r'? '\n' | ~[\r\n] )* -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
RAW_STRING : [uUL8]* 'R"' ~[(]* '(' .*? ')' ~["]* '"' ;
STRING : [uUL8]* '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : [uUL8]* '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
