// Micro grammar for BrightScript: finds functions, subs and anonymous functions assigned to a
// global, their parameters, the m.<name> member data they use and the branches in their bodies.
grammar BrightScript;

options { caseInsensitive = true; }

translationunit
    : element* EOF
    ;

element
    : global_anonymous_function
    | sub_routine_declaration
    | function_declaration
    | anything
    ;

global_anonymous_function
    : global_anonymous_function_variable_name '=' anonymous_function
    ;

global_anonymous_function_variable_name : (ID | M) ('.' ID)* ;

anonymous_function
    : FUNCTION '(' function_params? ')' (AS data_type)? function_body END_FUNCTION
    | SUB '(' function_params? ')' function_body END_SUB
    ;

function_declaration : function_header function_body END_FUNCTION ;

function_header : FUNCTION function_name '(' function_params? ')' (AS data_type)? ;

sub_routine_declaration : sub_routine_header sub_body END_SUB ;

sub_routine_header : SUB function_name '(' function_params? ')' ;

function_name : ID ;

function_params : function_param (',' function_param)* ;

function_param : ID ('=' default_value)? (AS data_type)? ;

default_value : ~(',' | ')' | AS)+ ;

data_type : ID | FUNCTION ;

function_body : statement* ;

sub_body : statement* ;

statement
    : anonymous_function
    | complexity
    | member_data
    | ~(FUNCTION | SUB | END_FUNCTION | END_SUB)
    ;

member_data : M '.' member_data_name ;

member_data_name : ID ;

complexity : IF | ELSEIF | FOR | WHILE | AND | OR ;

anything : . ;

END_FUNCTION : 'end' [ \t]* 'function' ;
END_SUB : 'end' [ \t]* 'sub' ;
END_BLOCK : 'end' [ \t]* ('if' | 'for' | 'while') ;
EXIT_BLOCK : 'exit' [ \t]* ('for' | 'while') ;
FUNCTION : 'function' ;
SUB : 'sub' ;
AS : 'as' ;
IF : 'if' ;
ELSEIF : 'elseif' ;
FOR : 'for' ;
WHILE : 'while' ;
AND : 'and' ;
OR : 'or' ;
M : 'm' ;

COMMENT : ('\'' ~[\r\n]* | 'rem' ([ \t] ~[\r\n]*)?) -> skip ;

ID : [a-z_] [a-z0-9_]* [$%!#&]? ;
NUMBER : [0-9] [0-9a-z.]* | '&h' [0-9a-f]+ ;
STRING : '"' (~["\r\n] | '""')* '"' ;

WS : [ \t\r\n]+ -> skip ;

OTHER : . ;
