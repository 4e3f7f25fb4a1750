// Micro grammar for Groovy method arguments: finds method definitions (a name after def, a modifier,
// an annotation or a type, then parameters and a body) with their parameters; every other token is
// skipped. A parameter is typed (parameter), untyped or def (dynamic), or anything else.
grammar GroovyMethodArguments;

translationunit : element* EOF ;

element : function_declaration
        | block
        | anything
        ;

function_declaration : declarator+ function_name function_parameters throws_clause? function_body ;

declarator : DEF | MODIFIER | annotation | type_parameters | type_ref ;

function_name : ID | STRING ;

function_parameters : '(' (fun_arg (',' fun_arg)*)? ')' ;

fun_arg : parameter | dynamic | other_arg ;

parameter : modifier* argument_type argument_name default_value? ;

dynamic : modifier* DEF? argument_name default_value? ;

other_arg : arg_part+ ;

argument_type : type_ref ELLIPSIS? ;

argument_name : ID ;

default_value : '=' arg_part+ ;

arg_part : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~(',' | '(' | ')' | '[' | ']' | '{' | '}') ;

nested : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~('(' | ')' | '[' | ']' | '{' | '}') ;

modifier : MODIFIER | annotation ;

annotation : '@' ID ('.' ID)* ('(' nested* ')')? ;

type_ref : ID ('.' ID)* type_arguments? ('[' ']')* ;

type_arguments : '<' (type_argument (',' type_argument)*)? '>' ;

type_argument : '?' ((EXTENDS | SUPER) type_ref)? | type_ref ;

type_parameters : '<' type_parameter (',' type_parameter)* '>' ;

type_parameter : ID (EXTENDS type_ref ('&' type_ref)*)? ;

throws_clause : THROWS type_ref (',' type_ref)* ;

function_body : block ;

block : '{' element* '}' ;

anything : ~('{' | '}') ;

DEF : 'def' ;
EXTENDS : 'extends' ;
SUPER : 'super' ;
THROWS : 'throws' ;
MODIFIER : 'public' | 'protected' | 'private' | 'static' | 'final' | 'abstract' | 'synchronized'
         | 'native' | 'transient' | 'volatile' | 'strictfp' | 'default' ;
// Keywords that may stand before '(...) {' and so must read neither as method names nor as types.
KEYWORD : 'if' | 'for' | 'while' | 'switch' | 'catch' | 'try' | 'return' | 'throw' | 'else' | 'do'
        | 'case' | 'assert' | 'new' | 'in' | 'as' | 'instanceof' | 'class' | 'interface' | 'enum'
        | 'trait' | 'this' ;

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
COMMA : ',' ;
ELLIPSIS : '...' ;
DOT : '.' ;
AT : '@' ;
QUESTION : '?' ;
ASSIGN : '=' ;
AMP : '&' ;

TRIPLE_STRING : '"""' .*? '"""' | '\'\'\'' .*? '\'\'\'' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' | '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
