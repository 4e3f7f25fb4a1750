// Micro grammar for Rust: the parameters of functions and methods, and runs of consecutive
// assertion macros such as assert_eq!(..); everything else is matched token by token.
grammar Rust;

crate : element* EOF ;

element : function_declaration | assertion_blocks | block | anything ;

function_declaration : 'fn' ID angle? function_params ;

function_params : '(' (function_parameter (',' function_parameter)* ','?)? ')' ;

function_parameter : selfParam | function_pointer_param | function_param ;

selfParam : typedSelf
          | ('&' LIFETIME?)? 'mut'? 'self'
          ;

typedSelf : 'mut'? 'self' ':' function_param_type ;

// A parameter of a function pointer type, as "f: fn(i32) -> i32"
function_pointer_param : param_pattern ':' type_part* 'fn' parens type_part* ;

// "..." stands alone as the last parameter of a variadic foreign function.
function_param : param_pattern (':' function_param_type)?
               | function_param_type
               ;

function_param_type : '...' | type_part+ ;

type_part : parens | brackets | angle | ~(',' | '(' | ')' | '[' | ']' | '{' | '}' | '<' | '>' | ';' | 'fn') ;

param_pattern : pattern_part+ ;

pattern_part : parens | brackets | braces
             | ~(':' | ',' | '(' | ')' | '[' | ']' | '{' | '}' | ';' | 'self' | '...')
             ;

assertion_blocks : assertion_statement assertion_statement+ ;

assertion_statement : ASSERT (parens | brackets) ';' ;

block : '{' element* '}' ;

parens : '(' (parens | ~('(' | ')'))* ')' ;

brackets : '[' (brackets | ~('[' | ']'))* ']' ;

braces : '{' (braces | ~('{' | '}'))* '}' ;

angle : '<' (angle | ~('<' | '>'))* '>' ;

anything : ~('{' | '}') ;

ASSERT : 'debug_'? 'assert' ('_' [a-z_]+)? '!' ;

ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;
LIFETIME : '\'' [\p{L}_] [\p{L}\p{N}_]* ;
ARROW : '->' ;

CHAR : 'b'? '\'' ( '\\' ( 'u{' [0-9a-fA-F]+ '}' | 'x' [0-9a-fA-F] [0-9a-fA-F] | . ) | ~['\\\r\n] ) '\'' ;
STRING : 'b'? '"' ( '\\' . | ~["\\] )* '"' ;
RAW_STRING : 'b'? 'r' ( '"' .*? '"' | '#"' .*? '"#' | '##"' .*? '"##' ) ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' ( BLOCK_COMMENT | . )*? '*/' -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
