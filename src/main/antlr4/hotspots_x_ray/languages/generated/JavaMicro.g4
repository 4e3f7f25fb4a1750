// Micro grammar for Java functions: finds methods and constructors with their names, parameters and
// bodies (also in nested and anonymous classes); every other token is skipped. A parameter list
// counts only when each entry is a declared parameter, which keeps enum constants with bodies out.
grammar JavaMicro;

translationunit : element* EOF ;

element : function_declaration
        | object_creation
        | block
        | anything
        ;

function_declaration : function_name function_parameters throws_clause? function_body ;

function_name : ID ;

function_parameters : '(' (fun_arg (',' fun_arg)*)? ')' ;

// Parameters of plain or parameterized types; a type with wildcards makes generic_args.
fun_arg : parameter | generic_args ;

parameter : modifier* argument_type argument_name dims ;

generic_args : modifier* generic_type argument_name dims ;

argument_type : type_part ('.' type_part)* dims ELLIPSIS? ;

type_part : annotation* ID type_arguments? ;

type_arguments : '<' (argument_type (',' argument_type)*)? '>' ;

generic_type : generic_part ('.' generic_part)* dims ELLIPSIS? ;

generic_part : annotation* ID ('<' (generic_argument (',' generic_argument)*)? '>')? ;

generic_argument : annotation* '?' ((EXTENDS | SUPER) generic_type)? | generic_type ;

argument_name : ID | THIS ;

modifier : FINAL | annotation ;

annotation : '@' ID ('.' ID)* ('(' balanced* ')')? ;

balanced : '(' balanced* ')' | ~('(' | ')' | '{' | '}' | ';') ;

dims : (annotation* '[' ']')* ;

throws_clause : THROWS argument_type (',' argument_type)* ;

function_body : block ;

// Keeps 'new Foo(x) { ... }' from reading as a method Foo.
object_creation : NEW ID ('.' ID)* ;

block : '{' element* '}' ;

anything : ~('{' | '}') ;

NEW : 'new' ;
THIS : 'this' ;
SUPER : 'super' ;
EXTENDS : 'extends' ;
THROWS : 'throws' ;
FINAL : 'final' ;
// Keywords that may stand before '(...) {' and so must not read as method names.
KEYWORD : 'if' | 'for' | 'while' | 'switch' | 'catch' | 'synchronized' | 'try' | 'return' | 'throw'
        | 'else' | 'do' | 'case' | 'assert' ;

ID : [\p{L}_$] [\p{L}\p{N}_$]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LT : '<' ;
GT : '>' ;
SEMI : ';' ;
COMMA : ',' ;
ELLIPSIS : '...' ;
DOT : '.' ;
AT : '@' ;
QUESTION : '?' ;

TEXT_BLOCK : '"""' .*? '"""' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
