// Micro grammar for Visual Basic (classic and .NET): finds Sub, Function and Property declarations
// with their parameters; everything else is skipped token by token.
grammar VisualBasic;

options { caseInsensitive = true; }

translationunit : (function_declaration | anything)* EOF ;

function_declaration : (SUB | FUNCTION | PROPERTY (GET | LET | SET)?) function_name generic_parameters? function_parameters ;

function_name : ID | NEW ;

generic_parameters : LPAREN OF ~(LPAREN | RPAREN)* RPAREN ;

function_parameters : LPAREN NEWLINE* (function_parameter NEWLINE* (COMMA NEWLINE* function_parameter NEWLINE*)*)? RPAREN ;

function_parameter : attribute* parameter_modifier* parameter_name (AS parameter_type)? default_value? ;

attribute : LT ~(GT | NEWLINE)* GT NEWLINE* ;

parameter_modifier : OPTIONAL | BYVAL | BYREF | PARAMARRAY ;

parameter_name : ID QUESTION? array_rank? ;

parameter_type : type_name QUESTION? array_rank* ;

type_name : ID (DOT ID)* (LPAREN OF parameter_type (COMMA parameter_type)* RPAREN)? ;

array_rank : LPAREN COMMA* RPAREN ;

default_value : EQ (paren_group | ~(LPAREN | RPAREN | COMMA | NEWLINE))+ ;

paren_group : LPAREN (paren_group | ~(LPAREN | RPAREN))* RPAREN ;

anything : . ;

COMMENT : ('\'' | 'rem' ([ \t] | EOF)) ~[\r\n]* -> skip ;

SUB : 'sub' ;
FUNCTION : 'function' ;
PROPERTY : 'property' ;
GET : 'get' ;
LET : 'let' ;
SET : 'set' ;
NEW : 'new' ;
OF : 'of' ;
AS : 'as' ;
OPTIONAL : 'optional' ;
BYVAL : 'byval' ;
BYREF : 'byref' ;
PARAMARRAY : 'paramarray' ;

ID : [\p{L}_] [\p{L}\p{Nd}_]* [$%&!#@]? | '[' ~[\]\r\n]* ']' ;

STRING : '"' ( '""' | ~["] )* '"' 'c'? ;

NUMBER : [0-9] [0-9a-z.]* ;

LPAREN : '(' ;
RPAREN : ')' ;
COMMA : ',' ;
DOT : '.' ;
EQ : '=' ;
LT : '<' ;
GT : '>' ;
QUESTION : '?' ;

LINE_CONTINUATION : [ \t]+ '_' [ \t]* ('\'' ~[\r\n]*)? ('\r'? '\n' | '\r') -> skip ;

NEWLINE : '\r'? '\n' | '\r' ;

WS : [ \t\f]+ -> skip ;

OTHER : . ;
